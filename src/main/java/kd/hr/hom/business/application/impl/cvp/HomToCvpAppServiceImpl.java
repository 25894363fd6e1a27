/*
 * Sends uploaded images to an OCR business service and turns its answers into typed results shown
 * on a form. distinguishOcrImage submits one blocking call to a shared pool and waits up to 60
 * seconds. It turns a timeout or any other failure into an AlgoResultData with error code 40000.
 * algoResultData runs a whole batch in the background and stores the list in the "hom:ocr" app
 * cache under a key made of the template number and the page id. getOcrResult polls that cache
 * through client callbacks, removes the entry once found and maps the successful entries while
 * notifying the user; the other methods combine license checks with an app parameter, memoised per
 * page.
 */
package kd.hr.hom.business.application.impl.cvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.ObjectUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.IFormView;
import kd.bos.form.events.ClientCallBackEvent;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.threads.ThreadPool;
import kd.bos.threads.ThreadPools;
import kd.hr.hbp.common.cache.HRAppCache;
import kd.hr.hbp.common.cache.IHRAppCache;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hom.business.application.cvp.IHomToCvpAppService;
import kd.hr.hom.business.application.utils.HomAppConfigUtil;
import kd.hr.hom.common.entity.ocr.AlgoResultData;
import kd.hr.hom.common.entity.ocr.CertificateOfDegreeResult;
import kd.hr.hom.common.entity.ocr.CertificateOfResignationResult;
import kd.hr.hom.common.entity.ocr.DiplomaResult;
import kd.hr.hom.common.entity.ocr.OcrBankCardResult;
import kd.hr.hom.common.entity.ocr.OcrIdCardResult;
import kd.hr.hom.common.util.FileServiceUtils;
import kd.sdk.hr.hpfs.business.service.ocr.HROcrValidateServiceHelper;

/**
 * @Description cvp OCR相关接口实现
 */
public class HomToCvpAppServiceImpl implements IHomToCvpAppService {
    private static final Log logger = LogFactory.getLog(HomToCvpAppServiceImpl.class);
    /**
     * Runs the background batches of algoResultData; this is separate from OCR_THREAD_POOL, which
     * runs each single OCR call.
     */
    private static final ThreadPool threadPool = ThreadPools.newCachedThreadPool("HomToCvpAppServiceImpl", 5, 1000);
    /**
     * Maps each supported template number to the localized document name that prefixes
     * notifications; showMessage uses an empty LocaleString for any template not listed here.
     */
    private static final Map<String, LocaleString> ocrTipInfo = ImmutableMap.<String, LocaleString>builder()
        .put("OPM-Diploma", ResManager.getLocaleString("学历证", "HomToCvpAppServiceImpl_2", "hr-hom-business"))
        .put("OPM-CertificateOfResignation", ResManager.getLocaleString("离职证明", "HomToCvpAppServiceImpl_3", "hr-hom-business"))
        .put("OPM-CertificateOfDegree", ResManager.getLocaleString("学位证", "HomToCvpAppServiceImpl_4", "hr-hom-business"))
        .put("OPM-IDCardFront", ResManager.getLocaleString("国徽面", "HomToCvpAppServiceImpl_7", "hr-hom-business"))
        .put("OPM-IdCardBack", ResManager.getLocaleString("人像面", "HomToCvpAppServiceImpl_8", "hr-hom-business"))
        .put("OPM-BankCard", ResManager.getLocaleString("银行卡", "HomToCvpAppServiceImpl_9", "hr-hom-business"))
        .build();

    @Override
    public Object getResultData(String templateNumber, AlgoResultData algoResultData) {
        if (ObjectUtils.isEmpty(algoResultData.getData())) {
            return null;
        }
        try {
            // A null template number makes this switch throw, and the catch below turns that into
            // a logged null.
            switch (templateNumber) {
                case "OPM-IDCardFront":
                case "OPM-IdCardBack":
                    return JSONObject
                        .parseObject(JSONObject.toJSONString(algoResultData.getData()), OcrIdCardResult.class);
                case "OPM-CertificateOfDegree":
                    return JSONObject
                        .parseObject(JSONObject.toJSONString(algoResultData.getData()), CertificateOfDegreeResult.class);
                case "OPM-Diploma":
                    return JSONObject.parseObject(JSONObject.toJSONString(algoResultData.getData()), DiplomaResult.class);
                case "OPM-CertificateOfResignation":
                    return JSONObject
                        .parseObject(JSONObject.toJSONString(algoResultData.getData()),
                            CertificateOfResignationResult.class);
                case "OPM-BankCard":
                    return JSONObject.parseObject(JSONObject.toJSONString(algoResultData.getData()), OcrBankCardResult.class);
                default:
                    return null;
            }
        } catch (Exception ex) {
            logger.error(
                "HomToCvpAppServiceImpl#getResultData error, templateNumber is {}, algoResultData is {}, exception message is {}",
                templateNumber, algoResultData.getData(), ex);
        }
        return null;
    }

    @Override
    public AlgoResultData distinguishOcrImage(String businessObject, String templateNumber, String url) {
        try {
            //异步调用ocr服务，超时返回
            Future<String> result =
                IHomToCvpAppService.OCR_THREAD_POOL.submit(
                    () -> syncDistinguishOcrImage(businessObject, templateNumber, url), RequestContext.get());
            // Blocks the caller for at most 60 seconds.
            String resultStr = result.get(60, TimeUnit.SECONDS);
            // An image that gives no data fails in syncDistinguishOcrImage and is reported below.
            return JSON.parseObject(resultStr, AlgoResultData.class);
        } catch (TimeoutException exception) {
            logger.error(" OCR API request time out:{}, {}, {}.", businessObject, templateNumber, url);
            return new AlgoResultData(RequestContext.get().getTraceId(), 40000,
                ResManager.loadKDString("OCR调用超时。", "HomToCvpAppServiceImpl_0", "hr-hom-business"));
        } catch (Exception exception) {
            logger.error("ocr fail:{}, {}, {}.", businessObject, templateNumber, url);
            return new AlgoResultData(RequestContext.get().getTraceId(), 40000,
                ResManager.loadKDString("OCR调用异常。", "HomToCvpAppServiceImpl_1", "hr-hom-business"));
        }
    }

    /**
     * Runs on an OCR pool thread. It loads the image at url as Base64, passes it with the business
     * object and template to OcrService.distinguishOcrImage of the "ai"/"cvp" service, and returns
     * that service's raw JSON string.
     */
    private String syncDistinguishOcrImage(String businessObject, String templateNumber, String url)
            throws IOException {
        long start = System.currentTimeMillis();
        logger.info(MessageFormat.format(
            "syncDistinguishOcrImage-start-businessObject {0}, templateNumber {1},imageData {2}", businessObject,
            templateNumber, url));
        String imageData = FileServiceUtils.getImageBase64(url);
        if (HRStringUtils.isEmpty(imageData)) {
            logger.error("imageToBase64 empty, url:{}!", url);
            throw new IOException("imageToBase64 empty");
        }
        logger.info("Base64 imageData.length():" + imageData.length());
        // The order here is the positional argument list of the remote method.
        Object[] params = {businessObject, templateNumber, imageData};

        String result = (String)DispatchServiceHelper.invokeBizService("ai", "cvp", "OcrService",
            "distinguishOcrImage", params);
        logger.info(MessageFormat.format(
            "syncDistinguishOcrImage-end-businessObject {0}, templateNumber {1},imageData {2} time {3}", businessObject,
            templateNumber, url, System.currentTimeMillis() - start));
        return result;
    }

    @Override
    public List<AlgoResultData> attachmentToDistinguishOcr(Object[] urls, String businessObject,
        String templateNumber) {
        List<AlgoResultData> resultDataList = new ArrayList<>(urls.length);
        for (Object attachmentpanelapUrl : urls) {
            String imageFullUrl = null;
            if (attachmentpanelapUrl instanceof Map) {
                Map<String, Object> url = (Map<String, Object>)attachmentpanelapUrl;
                // A non-String value under "url" raises ClassCastException out of this method.
                imageFullUrl = (String)url.get("url");
            } else if (attachmentpanelapUrl instanceof String) {
                imageFullUrl = (String)attachmentpanelapUrl;
            }
            if (HRStringUtils.isNotEmpty(imageFullUrl)) {
                AlgoResultData algoResultData = distinguishOcrImage(businessObject, templateNumber, imageFullUrl);
                resultDataList.add(algoResultData);
            }
        }
        return resultDataList;
    }

    @Override
    public List<Object> getResultData(List<AlgoResultData> algoResultDataList, String templateNumber, IFormView view) {
        List<Object> resultDataList = new ArrayList<>(algoResultDataList.size());
        StringBuilder messages = new StringBuilder();
        for (AlgoResultData algoResultData : algoResultDataList) {
            // Comparing from the constant side makes a null error code count as a failure instead
            // of throwing.
            if (Integer.valueOf(0).equals(algoResultData.getErrorCode())) {
                resultDataList.add(getResultData(templateNumber, algoResultData));
            } else {
                messages.append(algoResultData.getDescription());
            }
        }
        showMessage(templateNumber, view, messages);
        return resultDataList;
    }

    /**
     * When any failure exists, the document name is followed directly by the joined descriptions.
     * Otherwise a success message is shown, even for an empty list. Example: "OPM-BankCard" with
     * no failures fills "%s内容识别成功。" with the bank card name.
     */
    private void showMessage(String templateNumber, IFormView view, StringBuilder messages) {
        String tip = ocrTipInfo.getOrDefault(templateNumber, new LocaleString()).getLocaleValue();
        if (StringUtils.isNotBlank(messages.toString())) {
            view.showErrorNotification(String.format(Locale.ROOT, "%s%s", tip, messages.toString()));
        } else {
            view.showSuccessNotification(String.format(Locale.ROOT,
                ResManager.loadKDString("%s内容识别成功。", "HomToCvpAppServiceImpl_6", "hr-hom-business"),
                tip));
        }
    }

    @Override
    public void algoResultData(Object[] urls, String businessObject, String templateNumber, IFormView view) {
        // Returns at once and passes the caller's RequestContext to the worker. The results become
        // visible only through the cache read by getOcrResult.
        threadPool.execute(() -> {
            logger.info("algoResultData-start");
            List<AlgoResultData> algoResultData = attachmentToDistinguishOcr(urls, businessObject, templateNumber);
            // When no URL produced a result, nothing is cached, so getOcrResult keeps finding no
            // entry and rescheduling its callback.
            if(CollectionUtils.isEmpty(algoResultData)) {
                logger.error("algoResultData error");
                return;
            }
            // Keying by template and page keeps different templates or pages apart. A second batch
            // for the same template on the same page, stored before it is read, replaces the
            // first.
            HRAppCache.get("hom:ocr").put(getCacheKey(view, templateNumber), algoResultData);
            logger.info("algoResultData-end");
        }, RequestContext.get());
    }

    @Override
    public List<Object> getOcrResult(ClientCallBackEvent event, IFormView view, String type) {
        IHRAppCache ihrAppCache = HRAppCache.get("hom:ocr");
        String templateNumber = event.getName();
        List<Object> resultList = ihrAppCache.get(getCacheKey(view, templateNumber), List.class);
        if (CollectionUtils.isEmpty(resultList)) {
            view.addClientCallBack(event.getName(), 2000);
            if("H5".equals(type)) {
                view.showLoading(
                        ResManager.getLocaleString("OCR文本识别中，请稍候。", "InfoGroupDynViewMobilePlugin_10", "hr-hom-formplugin")
                        ,2000, false);
            }
            return Collections.emptyList();
        }
        view.hideLoading();
        // Removing the entry before mapping means a later callback with the same name does not
        // show the same results twice.
        ihrAppCache.remove(getCacheKey(view, templateNumber));
        // The cache is read as a raw List, so the list is serialised and reparsed into
        // AlgoResultData objects.
        List<AlgoResultData> algoResultDataList = JSON.parseArray(JSONObject.toJSONString(resultList), AlgoResultData.class);
        return IHomToCvpAppService.getInstance().getResultData(algoResultDataList, templateNumber, view);
    }

    @Override
    public Boolean ocrIsEnable() {
        return Boolean.parseBoolean(System.getProperty("hr.ocr.enable", "false")) && this.enableOcr();
    }

    @Override
    public Boolean isHasLicenseNew(final String templateNumber) {
        return this.enableOcr() && HROcrValidateServiceHelper.checkOcrLicenseTemplateNumber(templateNumber);
    }

    @Override
    public Boolean isHasLicense() {
        return kd.hr.hom.business.application.common.HROcrValidateServiceHelper.checkOcrLicenseGroup()
            && this.enableOcr();
    }

    @Override
    public Boolean isEnableOcr(IFormView view) {
        String enableOcrStr = view.getPageCache().get("enableOcr");
        if (HRStringUtils.isEmpty(enableOcrStr)) {
            //第一次不会缓存对象，只会存入字符串
            enableOcrStr = this.isHasLicense() ? "1" : "0";
            view.getPageCache().put("enableOcr", enableOcrStr);
        }
        return "1".equals(enableOcrStr);
    }

    @Override
    public Boolean isEnableOcrNew(IFormView view, String templateNumber) {
        String enableOcrStr = view.getPageCache().get("enableOcr");
        if (HRStringUtils.isEmpty(enableOcrStr)) {
            //第一次不会缓存对象，只会存入字符串
            enableOcrStr = this.isHasLicenseNew(templateNumber) ? "1" : "0";
            view.getPageCache().put("enableOcr", enableOcrStr);
        }
        return "1".equals(enableOcrStr);
    }

    @Override
    public Boolean isEnableOcrNew(final IFormView view, final long orgId, final String templateNumber) {
        String enableOcrStr = view.getPageCache().get("enableOcr");
        if (HRStringUtils.isEmpty(enableOcrStr)) {
            //第一次不会缓存对象，只会存入字符串
            enableOcrStr = this.isHasLicenseMobile(orgId, templateNumber) ? "1" : "0";
            logger.info("{}==ocrenable=={}", view.getEntityId(), enableOcrStr);
            view.getPageCache().put("enableOcr", enableOcrStr);
        }
        return "1".equals(enableOcrStr);
    }

    /**
     * Template license plus the parameter for the given org. Appending "" turns a null parameter
     * into "null", which parses as false.
     */
    private Boolean isHasLicenseMobile(final long orgId, final String templateNumber) {
        return HROcrValidateServiceHelper.checkOcrLicenseTemplateNumber(templateNumber)
            && Boolean.parseBoolean(HomAppConfigUtil.getAppParam("1XL6VIDTDRXN", orgId, "homisocr") + "");
    }

    @Override
    public Boolean isEnableOcr(IFormView view, long orgId) {
        String enableOcrStr = view.getPageCache().get("enableOcr");
        if (HRStringUtils.isEmpty(enableOcrStr)) {
            //第一次不会缓存对象，只会存入字符串
            enableOcrStr = this.isHasLicenseMobile(orgId) ? "1" : "0";
            logger.info("{}==ocrenable=={}", view.getEntityId(), enableOcrStr);
            view.getPageCache().put("enableOcr", enableOcrStr);
        }
        return "1".equals(enableOcrStr);
    }

    /**
     * Group license plus the parameter for the given org, with the same null handling as the
     * template overload.
     */
    private Boolean isHasLicenseMobile(final long orgId) {
        return HROcrValidateServiceHelper.checkOcrLicenseGroup()
            && Boolean.parseBoolean(HomAppConfigUtil.getAppParam("1XL6VIDTDRXN", orgId, "homisocr") + "");
    }

    @Override
    public Boolean isEnableOcr() {
        return isHasLicense();
    }

    @Override
    public Boolean isEnableOcrNew(String templateNumber) {
        return isHasLicenseNew(templateNumber);
    }

    @Override
    public Boolean isCollectEnableOcr() {
        return HROcrValidateServiceHelper.checkOcrLicenseDefaultGroup();
    }

    @Override
    public Boolean isCollectEnableOcr(long orgId) {
        return HROcrValidateServiceHelper.checkOcrLicenseDefaultGroup()
            && Boolean.parseBoolean(HomAppConfigUtil.getAppParam("1XL6VIDTDRXN", orgId, "homisocr") + "");
    }

    /**
     * Reads the parameter for the org of the current request. Boolean.valueOf of its string form
     * is true only for "true", ignoring case.
     */
    public Boolean enableOcr() {
        return Boolean.valueOf(HomAppConfigUtil.getAppParam("1XL6VIDTDRXN",
            RequestContext.get().getOrgId(), "homisocr") + "");
    }

    /**
     * Example: template "OPM-BankCard" on page "p1" gives "OPM-BankCard-p1".
     */
    private String getCacheKey(IFormView view, String templateNumber) {
        return String.format("%s-%s", templateNumber, view.getPageId());
    }
}
