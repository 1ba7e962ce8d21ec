package com.nd.hy.android.platform.course.core.model.resource;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 全景资源: the study page's panorama (type 402 a panorama photo, else a video), mapped from the course
 * service's one (the lesson data's PanoramaResource).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PanoramaResource extends com.nd.hy.android.lesson.data.model.PanoramaResource {
}
