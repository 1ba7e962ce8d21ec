/*
 * Declares an empty class with no fields or methods.
 */
package com.nd.hy.ele.channel.module;

public class AppBoxDataBase {
}
