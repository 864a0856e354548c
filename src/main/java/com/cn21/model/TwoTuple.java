/*
 * Mutable holder that pairs two values of independent types in public fields.
 */
package com.cn21.model;

public class TwoTuple<O, T>
{
	public O one;

	public T two;
}
