package com.cyrovio.flowpay.utils;

import java.util.ArrayList;

public class PinyinHelper {

    public static String getPinyin(String name) {

        ArrayList<PinyinSplitter.Token> tokens = PinyinSplitter.getInstance().split(name);

        StringBuilder pinyinBuffer = new StringBuilder();

        if (tokens != null && tokens.size() > 0) {
            for (PinyinSplitter.Token t : tokens) {
                if (2 == t.kind) {
                    pinyinBuffer.append(t.pinyin);
                } else {
                    pinyinBuffer.append(t.text);
                }
            }
        }
        return pinyinBuffer.toString().toLowerCase();
    }

    public static String getPinyinInitials(String name) {

        ArrayList<PinyinSplitter.Token> tokens = PinyinSplitter.getInstance().split(name);

        StringBuilder pinyinBuffer = new StringBuilder();

        if (tokens != null && tokens.size() > 0) {
            for (PinyinSplitter.Token t : tokens) {
                if (2 == t.kind) {
                    String firstInitial = String.valueOf(t.pinyin.charAt(0)).toLowerCase();
                    if (!AppCommonUtils.isValidNameChar(t.pinyin.charAt(0))) {
                        pinyinBuffer.append(firstInitial);

                        if (t.pinyin.length() > 1) {
                            if (firstInitial.matches("[zcs]")) {
                                String secondInitial = String.valueOf(t.pinyin.charAt(1));
                                if ("h".equalsIgnoreCase(secondInitial)) {
                                    pinyinBuffer.append(secondInitial);
                                }
                            }
                        }
                    }
                } else {
                    String text = t.text;
                    if(StringUtils.isNumeric(text)) {
                        pinyinBuffer.append(text);
                    } else if(!AppCommonUtils.isValidNameChar(text.charAt(0))) {
                        pinyinBuffer.append(text.charAt(0));
                    }
                }
            }
        }
        return pinyinBuffer.toString().toLowerCase();
    }
}
