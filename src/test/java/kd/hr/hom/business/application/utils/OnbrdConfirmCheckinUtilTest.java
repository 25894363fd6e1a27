/*
 * Pins the field keys and their order for OnbrdConfirmCheckinUtil's two export header lists, one
 * for the confirm-count export and one for the operation-result export. Renaming or reordering a
 * header changes the exported columns and fails here.
 */
package kd.hr.hom.business.application.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.hr.hbp.business.servicehelper.HRExportHeadObject;

class OnbrdConfirmCheckinUtilTest {

    @Test
    void exportHeadersKeepTheirKeysInOrder() {
        // The last two keys come from the class's own constants, so only their position is fixed
        // here, not their text.
        assertEquals(Arrays.asList("name", "candidatenumber", "employeeno", "effectdate", "iseligibleonboard",
                OnbrdConfirmCheckinUtil.EXCEL_FIELD_IFCANDOCONFIRM, OnbrdConfirmCheckinUtil.EXCEL_FIELD_CANNOTCONFIRMREASON),
            OnbrdConfirmCheckinUtil.getHeadDataListWithConfirmCount().stream().map(HRExportHeadObject::getFieldKey)
                .collect(Collectors.toList()));
        assertEquals(Arrays.asList("name", "resumeno", "employeeno", "certificatetype.name", "certificatenumber",
                "effectdate", "warnMessage", "isSuccess", "failReason"),
            OnbrdConfirmCheckinUtil.getHeadDataListWithOpResult().stream().map(HRExportHeadObject::getFieldKey)
                .collect(Collectors.toList()));
    }
}
