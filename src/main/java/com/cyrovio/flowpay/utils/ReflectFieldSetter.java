package com.cyrovio.flowpay.utils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 反射字段设置器，即根据域的类型将字符串设置到域中
 */

public class ReflectFieldSetter {

	/**
	 * 设置指定域的值通过字符串
	 * 
	 * @param field
	 * @param str
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 */
	public static void setFieldValue(Field field, Object o, String str)
			throws IllegalArgumentException, IllegalAccessException {
		field.setAccessible(true);
		Class fType = field.getType();
		if (int.class == fType || Integer.class == fType) {
			field.set(o, Integer.parseInt(str));
		} else if (String.class == fType) {
			field.set(o, str);
		} else if (long.class == fType || Long.class == fType) {
			field.set(o, Long.parseLong(str));
		} else if (float.class == fType || Float.class == fType) {
			field.set(o, Float.parseFloat(str));
		} else if (short.class == fType || Short.class == fType) {
			field.set(o, Short.parseShort(str));
		} else if (double.class == fType || Double.class == fType) {
			field.set(o, Double.parseDouble(str));
		} else if (char.class == fType) {
			field.set(o, str.charAt(0));
		} else if (Date.class == fType) {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				field.set(o, df.parse(str));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (boolean.class == fType || Boolean.class == fType) {
			field.set(o, Boolean.parseBoolean(String.valueOf(str)));
		} 
	}
}
