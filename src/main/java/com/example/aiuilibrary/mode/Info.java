/*
 * Models the info object of a result event, with nesting that follows the JSON exactly. params.sub
 * tells whether the event carries dictation (iat) or understanding (nlp) output. content gives the
 * encoding dte and the key cnt_id for the data. A key absent from the JSON leaves its bean or
 * field null, so each level must be checked before it is read.
 */
package com.example.aiuilibrary.mode;

/**
 * 结果事件的 info：{"data":{"params":{"sub":"iat|nlp"},"content":{"dte":编码,"cnt_id":数据键}}}
 */
public class Info {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ParamsBean params;
        private ContentBean content;

        public ParamsBean getParams() {
            return params;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public static class ParamsBean {
            private String sub;

            public String getSub() {
                return sub;
            }

            public void setSub(String sub) {
                this.sub = sub;
            }
        }

        public static class ContentBean {
            private String dte;
            /**
             * Named with the underscore so the accessors getCnt_id and setCnt_id match the JSON
             * key cnt_id.
             */
            private String cnt_id;

            public String getDte() {
                return dte;
            }

            public void setDte(String dte) {
                this.dte = dte;
            }

            public String getCnt_id() {
                return cnt_id;
            }

            public void setCnt_id(String cnt_id) {
                this.cnt_id = cnt_id;
            }
        }
    }
}
