/*
 * Models one dictation segment parsed from JSON: ls marks the last segment and ws holds the words,
 * each with a list of candidates. getIatText flattens a word list into one string by taking only
 * the first candidate of each word.
 */
package com.example.aiuilibrary.mode;

import java.util.List;

/**
 * 听写结果：{"ls":是否最后一段,"ws":[{"cw":[{"w":词}]}]}
 */
public class IatText {
    private boolean ls;
    private List<WsBean> ws;

    public boolean isLs() {
        return ls;
    }

    public void setLs(boolean ls) {
        this.ls = ls;
    }

    public List<WsBean> getWs() {
        return ws;
    }

    public void setWs(List<WsBean> ws) {
        this.ws = ws;
    }

    //拼接每个词的第一个候选
    public static String getIatText(List<WsBean> wsBeanList) {
        // A word whose cw is null or empty adds nothing, and the list itself must not be null;
        // e.g. candidates [你,尼], [], [好] give 你好.
        StringBuilder text = new StringBuilder();
        for (WsBean wsBean : wsBeanList) {
            if (wsBean.getCw() != null && !wsBean.getCw().isEmpty()) {
                text.append(wsBean.getCw().get(0).getW());
            }
        }
        return text.toString();
    }

    public static class WsBean {
        private List<CwBean> cw;

        public List<CwBean> getCw() {
            return cw;
        }

        public void setCw(List<CwBean> cw) {
            this.cw = cw;
        }

        public static class CwBean {
            private String w;

            public String getW() {
                return w;
            }

            public void setW(String w) {
                this.w = w;
            }
        }
    }
}
