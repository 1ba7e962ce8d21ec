package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 全景资源: a panorama's details and the urls of its package (type 402 a panorama photo, else a video)
 * (the lesson data's PanoramaResource).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PanoramaResource extends com.nd.hy.android.lesson.data.model.PanoramaResource {
}
