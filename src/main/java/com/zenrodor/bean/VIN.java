/*
 * Carries a result made of a direction, a log id, a count and a list of text entries that each
 * wrap one words String; it only stores and returns values.
 */
package com.zenrodor.bean;

import java.util.List;

public class VIN {

    private int direction;
    private long log_id;
    /**
     * Stored separately from words_result, so nothing keeps this count equal to the list's size.
     */
    private int words_result_num;
    private List<WordsResultBean> words_result;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public long getLog_id() {
        return log_id;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    public int getWords_result_num() {
        return words_result_num;
    }

    public void setWords_result_num(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    public List<WordsResultBean> getWords_result() {
        // Returns the stored list itself, so changes made through it show in this object.
        return words_result;
    }

    public void setWords_result(List<WordsResultBean> words_result) {
        this.words_result = words_result;
    }

    public static class WordsResultBean {

        private String words;

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }
}
