/*
 * Holds one language-understanding result that fastjson fills from text of the shape given below.
 * It carries the recognized text, the numeric rc and the service name. A nested answer object
 * holds the reply text. Each field is reached through a getter and setter named after its JSON
 * key.
 */
package com.example.aiuilibrary.mode;

/**
 * nlp 结果中的 intent：{"text","rc","service","answer":{"text"}}
 */
public class Answer {
    private String text;
    private int rc;
    private String service;
    private AnswerBean answer;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public AnswerBean getAnswer() {
        return answer;
    }

    public void setAnswer(AnswerBean answer) {
        this.answer = answer;
    }

    /**
     * Nested answer object; its text is the reply and is separate from the outer recognized text.
     */
    public static class AnswerBean {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
