package com.nd.module_popmenu;

/**
 * Marks the parts of the blurred pop menu: the dialog, its blurred background and its grid.
 */
public interface MenuConfig {
}
