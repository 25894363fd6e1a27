package kd.sdk.hr.hom.common;

/**
 * 信息组
 */
public class InfoGroupEntity {

    /**
     * 信息组字段：字段id、所在页面、字段标识
     */
    public static class InfoGroupField {

        private Long fieldId;
        private String pageKey;
        private String fieldKey;

        public Long getFieldId() {
            return fieldId;
        }

        public void setFieldId(Long fieldId) {
            this.fieldId = fieldId;
        }

        public String getPageKey() {
            return pageKey;
        }

        public void setPageKey(String pageKey) {
            this.pageKey = pageKey;
        }

        public String getFieldKey() {
            return fieldKey;
        }

        public void setFieldKey(String fieldKey) {
            this.fieldKey = fieldKey;
        }
    }
}
