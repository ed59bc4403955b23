/*
 * Empty public class in the base package with no members.
 */
package com.mm.beauty.base;

public class Placeholder {}
