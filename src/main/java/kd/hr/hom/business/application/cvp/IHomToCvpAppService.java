/*
 * Declares the OCR contract used by onboarding forms. It recognises an image from a file URL and
 * type key into AlgoResultData, reads field values back out of those results, applies recognised
 * data to an IFormView, and decides from licence, organisation and configuration whether OCR
 * controls are offered. A typical path runs attachment values through attachmentToDistinguishOcr
 * to get a list of results, then getResultData on that list to pick values for a view.
 * algoResultData and getOcrResult take the same organisation and key inputs alongside a view.
 * OCR_THREAD_POOL is implicitly static and final, so it is built once when the interface is
 * initialised and is shared by every implementation and caller.
 */
package kd.hr.hom.business.application.cvp;

import java.util.List;

import kd.bos.form.IFormView;
import kd.bos.form.events.ClientCallBackEvent;
import kd.bos.threads.ThreadPool;
import kd.bos.threads.ThreadPools;
import kd.hr.hom.business.domain.service.ServiceFactory;
import kd.hr.hom.common.entity.ocr.AlgoResultData;

public interface IHomToCvpAppService {


    /**
     * 线程池
     */
    ThreadPool OCR_THREAD_POOL = ThreadPools.newCachedThreadPool("ocrapi", 5, 1000, "hom");

    /**
     * 获取实例
     *
     * @return
     */
    static IHomToCvpAppService getInstance() {
        // Callers never construct the implementation; it is looked up from ServiceFactory by this
        // interface's Class.
        return ServiceFactory.getService(IHomToCvpAppService.class);
    }

    /**
     * 识别 ocr图片
     *
     * @param fileurl 文件url地址
     * @param key     识别类型
     * @return AlgoResultData
     */
    AlgoResultData distinguishOcrImage(String fileurl, String key, String org);

    /**
     * 获取识别之后的值
     *
     * @param value key
     * @param model AlgoResultData 实体
     * @return Object 值
     */
    Object getResultData(String value, AlgoResultData model);

    /**
     * 根据图片url 识别数据模型
     *
     * @param value
     * @return
     */
    List<AlgoResultData> attachmentToDistinguishOcr(Object[] value, String org, String key);

    /**
     * 根据key 获取识别数据模型里面实际值
     *
     * @param results
     * @param model
     * @return
     */
    List<Object> getResultData(List<AlgoResultData> results, String strings, IFormView model);

    /**
     * 根据图片数据 转化为基本信息
     *
     * @param value
     * @param model
     */
    void algoResultData(Object[] value, String org, String key, IFormView model);

    /**
     * 识别图片 存储图片信息
     *
     * @param evt
     * @param model
     * @return
     */
    List<Object> getOcrResult(ClientCallBackEvent evt, IFormView model, String key);


    /**
     * 判断人事云是否启动，判断是否有权限
     *
     * @return true or false
     */
    Boolean ocrIsEnable();

    /**
     * 判断是否有ocr权限
     *
     * @return
     */
    Boolean isHasLicense();

    /**
     * 判断是否有ocr权限
     *
     * @return
     */
    Boolean isHasLicenseNew(String ocrtype);

    /**
     * 通过是否启动OCR功能来创建相应的控件
     *
     * @param model 表单模型
     * @return true：表示不启用，false：表示启用
     */
    Boolean isEnableOcr(IFormView model);

    /**
     * Takes the same ocrtype string as isHasLicenseNew; unlike the isEnableOcr overloads, no
     * meaning of true is documented here.
     */
    Boolean isEnableOcrNew(IFormView model, String ocrtype);

    /**
     * 通过组织+配置是否启动OCR功能来创建相应的控件
     *
     * @param model
     * @return true：表示不启用，false：表示启用
     */
    Boolean isEnableOcr(IFormView model, long org);

    /**
     * 通过配置是否启动OCR功能来创建相应的控件
     *
     * @return true：表示不启用，false：表示启用
     */
    Boolean isEnableOcr();

    /**
     * 入职登记单OCR采集 是否启动
     *
     * @return true：表示不启用，false：表示启用
     */
    Boolean isCollectEnableOcr();

    /**
     * 入职登记单OCR采集 是否启动
     *
     * @return true：表示不启用，false：表示启用
     */
    Boolean isCollectEnableOcr(long orgId);

    /**
     * The documented isEnableOcr overloads return true for disabled, so check what this key-based
     * variant returns before relying on either polarity.
     */
    Boolean isEnableOcrNew(IFormView model, long org, String key);

    Boolean isEnableOcrNew(String key);
}
