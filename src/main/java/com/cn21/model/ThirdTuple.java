/*
 * Mutable holder that groups three values of independent types in public fields.
 */
package com.cn21.model;

public class ThirdTuple<F, S, T>
{
	public F first;

	public S second;

	public T third;
}
