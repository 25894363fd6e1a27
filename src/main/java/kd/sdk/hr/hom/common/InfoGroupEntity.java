/*
 * Carries info-group data; only the nested InfoGroupField bean is defined: field id, page key (the
 * entity whose metadata holds the field) and field key, all null until set.
 * DynamicFiledViewServiceFactory reads the page and field keys to find the field's property type,
 * except that field id InfoGroupFieldConstants.RSM_PTDATA (2010) always gives "DateRangeProp".
 */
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
