/*
 * Carries one OCR answer as parsed from the OCR service's JSON: trace id, error code (0 means
 * success), description and the recognised fields in data, an untyped Object.
 * HomToCvpAppServiceImpl builds one with code 40000 on timeout or failure, shows the description
 * when the code is not 0 (null included), and maps data by template number to a typed result such
 * as OcrIdCardResult.
 */
package kd.hr.hom.common.entity.ocr;

/**
 * OCR识别结果：跟踪号、错误码（0为成功）、描述、识别出的字段
 */
public class AlgoResultData {

    private String traceId;
    private Integer errorCode;
    private String description;
    /** 识别出的字段 */
    private Object data;

    public AlgoResultData() {
    }

    public AlgoResultData(String traceId, Integer errorCode, String description) {
        this.traceId = traceId;
        this.errorCode = errorCode;
        this.description = description;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
