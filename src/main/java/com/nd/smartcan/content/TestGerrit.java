/*
 * Declares an empty public class with no fields or methods.
 */
package com.nd.smartcan.content;

public class TestGerrit
{
}
