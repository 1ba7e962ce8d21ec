/*
 * Maps a group id to a model, or returns null to decline.
 */
package com.nd.module_im.group.domainModel;

public interface IGroupModelProvider {

    IGroupModel getModel(long gid);
}
