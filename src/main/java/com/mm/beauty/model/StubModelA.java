/*
 * Empty class with no fields or methods.
 */
package com.mm.beauty.model;

public class StubModelA {
}
