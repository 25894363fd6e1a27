/*
 * Builds the ordered Excel header columns for two onboarding result exports: one reports whether
 * each candidate can be confirmed for onboarding and why not, the other reports the outcome of
 * onboarding with any warning and failure reason. Each column pairs the field key that row data
 * must use with a localized title, and the columns appear in the order they are added. The two
 * public constants name the confirmation-result keys so code filling the rows uses the same
 * strings as the header.
 */
package kd.hr.hom.business.application.utils;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.hr.hbp.business.servicehelper.HRExportHeadObject;

/**
 * 批量确认入职、线上/现场入职工具类
 */
public class OnbrdConfirmCheckinUtil {

    /**
     * Row maps must use exactly these keys for their values to land under the matching header
     * columns.
     */
    public static final String EXCEL_FIELD_IFCANDOCONFIRM = "ifCanDoConfirm";
    public static final String EXCEL_FIELD_CANNOTCONFIRMREASON = "canNotConfirmReason";

    /**
     * 导入excel确认结果EXCEL表头信息
     * */
    public static List<HRExportHeadObject> getHeadDataListWithConfirmCount() {
        // Seven columns are added, in this order: name, candidate number, employee number,
        // onboarding date, eligibility, and then the two confirmation-result columns.
        List<HRExportHeadObject> headdatalist = new ArrayList<>(6);
        // 姓名
        headdatalist.add(new HRExportHeadObject("name", ResManager.loadKDString("姓名", "OnbrdConfirmPlugin_7", "hr-hom-formplugin")));
        //候选人编号
        headdatalist.add(new HRExportHeadObject("candidatenumber", ResManager.loadKDString("候选人编号", "OnbrdConfirmPlugin_8", "hr-hom-formplugin")));
        //工号
        headdatalist.add(new HRExportHeadObject("employeeno", ResManager.loadKDString("工号", "OnbrdConfirmPlugin_9", "hr-hom-formplugin")));
        // 入职日期
        headdatalist.add(new HRExportHeadObject("effectdate", ResManager.loadKDString("入职日期", "OnbrdConfirmPlugin_10", "hr-hom-formplugin")));
        //是否满足入职条件
        headdatalist.add(new HRExportHeadObject("iseligibleonboard", ResManager.loadKDString("是否满足入职条件", "OnbrdConfirmPlugin_11", "hr-hom-formplugin")));
        //能否进行确认入职
        headdatalist.add(new HRExportHeadObject(EXCEL_FIELD_IFCANDOCONFIRM, ResManager.loadKDString("能否进行确认入职", "OnbrdConfirmPlugin_12", "hr-hom-formplugin")));
        //不能确认入职原因
        headdatalist.add(new HRExportHeadObject(EXCEL_FIELD_CANNOTCONFIRMREASON, ResManager.loadKDString("不能确认入职原因", "OnbrdConfirmPlugin_13", "hr-hom-formplugin")));
        return headdatalist;
    }

    /**
     * 导入excel结果EXCEL表头信息
     * */
    public static List<HRExportHeadObject> getHeadDataListWithOpResult() {
        // Nine columns in this order; warnMessage, isSuccess and failReason are plain literals, so
        // row data must spell them the same way.
        List<HRExportHeadObject> headdatalist = new ArrayList<>(8);
        // 姓名
        headdatalist.add(new HRExportHeadObject("name", ResManager.loadKDString("姓名", "OnbrdConfirmPlugin_19", "hr-hom-formplugin")));
        //简历编号
        headdatalist.add(new HRExportHeadObject("resumeno", ResManager.loadKDString("简历编号", "OnbrdConfirmPlugin_20", "hr-hom-formplugin")));
        //工号
        headdatalist.add(new HRExportHeadObject("employeeno", ResManager.loadKDString("工号", "OnbrdConfirmPlugin_21", "hr-hom-formplugin")));
        //证件类型
        headdatalist.add(new HRExportHeadObject("certificatetype.name", ResManager.loadKDString("证件类型", "OnbrdConfirmPlugin_22", "hr-hom-formplugin")));
        //证件号码
        headdatalist.add(new HRExportHeadObject("certificatenumber", ResManager.loadKDString("证件号码", "OnbrdConfirmPlugin_23", "hr-hom-formplugin")));
        // 入职日期
        headdatalist.add(new HRExportHeadObject("effectdate", ResManager.loadKDString("入职日期", "OnbrdConfirmPlugin_24", "hr-hom-formplugin")));
        // 入职异常信息
        headdatalist.add(new HRExportHeadObject("warnMessage", ResManager.loadKDString("入职异常信息", "OnbrdConfirmPlugin_25", "hr-hom-formplugin")));

        // 入职是否成功
        headdatalist.add(new HRExportHeadObject("isSuccess", ResManager.loadKDString("入职是否成功", "OnbrdConfirmPlugin_26", "hr-hom-formplugin")));
        // 入职失败原因
        headdatalist.add(new HRExportHeadObject("failReason", ResManager.loadKDString("入职失败原因", "OnbrdConfirmPlugin_27", "hr-hom-formplugin")));

        return headdatalist;
    }
}
