package com.cyrovio.flowpay.utils;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * 把名字拆成拼音片段：汉字各成一段并带拼音，其余连续字符合成一段
 */
public class PinyinSplitter {

    public static final int LATIN = 1;
    public static final int PINYIN = 2;

    public static class Token {
        public int kind;
        public String text;
        public String pinyin;

        Token(int kind, String text, String pinyin) {
            this.kind = kind;
            this.text = text;
            this.pinyin = pinyin;
        }
    }

    private static final PinyinSplitter INSTANCE = new PinyinSplitter();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinSplitter() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static PinyinSplitter getInstance() {
        return INSTANCE;
    }

    public ArrayList<Token> split(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        if (input == null) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            String[] pinyins = null;
            try {
                pinyins = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            boolean hanzi = pinyins != null && pinyins.length > 0;
            if ((hanzi || Character.isWhitespace(c)) && latin.length() > 0) {
                tokens.add(new Token(LATIN, latin.toString(), latin.toString()));
                latin.setLength(0);
            }
            if (hanzi) {
                tokens.add(new Token(PINYIN, String.valueOf(c), pinyins[0].replace("U:", "V")));
            } else if (!Character.isWhitespace(c)) {
                latin.append(c);
            }
        }
        if (latin.length() > 0) {
            tokens.add(new Token(LATIN, latin.toString(), latin.toString()));
        }
        return tokens;
    }
}
