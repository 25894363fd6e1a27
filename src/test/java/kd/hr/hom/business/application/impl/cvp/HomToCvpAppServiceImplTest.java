/*
 * Exercises the OCR application service on a fresh test host: reading images from test resources,
 * turning recognition results into per-template document beans, posting notifications on a form
 * view, taking asynchronous results out of the app cache, joining failures into one error
 * notification, and refusing OCR enablement. Each test starts with user 10, org 100 and the data
 * in ocr-data.json. The request context gets trace id "trace-ocr", which failed results are
 * expected to carry.
 */
package kd.hr.hom.business.application.impl.cvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.HostFormView;
import host.TestHost;
import kd.bos.form.events.ClientCallBackEvent;
import kd.hr.hbp.common.cache.HRAppCache;
import kd.hr.hom.business.application.cvp.IHomToCvpAppService;
import kd.hr.hom.business.domain.service.impl.onbrd.OnbrdOcrServiceImpl;
import kd.hr.hom.common.entity.ocr.AlgoResultData;
import kd.hr.hom.common.entity.ocr.CertificateOfDegreeResult;
import kd.hr.hom.common.entity.ocr.CertificateOfResignationResult;
import kd.hr.hom.common.entity.ocr.DiplomaResult;
import kd.hr.hom.common.entity.ocr.OcrBankCardResult;
import kd.hr.hom.common.entity.ocr.OcrIdCardResult;
import kd.hr.hom.common.util.FileServiceUtils;

class HomToCvpAppServiceImplTest {

    private static final String BILL = "hom_onbrdbillbase";
    /**
     * Fetched once per test instance. Shared state comes from the host, which setUp resets before
     * every test.
     */
    private final IHomToCvpAppService service = IHomToCvpAppService.getInstance();

    @BeforeEach
    void setUp() {
        // The trace id set here is the one the unreadable-file case checks on its error result.
        TestHost.start(10L, 100L, "ocr-data.json").setTraceId("trace-ocr");
    }

    @Test
    void imagesAreRecognisedAndShownOnTheForm() throws IOException {
        // System.err is redirected so the service's log output during the call can be searched.
        // The finally block restores it even if the call throws, so later tests don't log into
        // this buffer.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true, "UTF-8"));
        AlgoResultData idCard;
        try {
            // The image is passed as a "file:" URI, which FileServiceUtils.getImageBase64 resolves
            // with URI.create. The bank card below uses a plain path.
            idCard = service.distinguishOcrImage(BILL, "OPM-IDCardFront", image("idcard.txt").toURI().toString());
        } finally {
            System.setErr(err);
        }
        assertEquals(0, idCard.getErrorCode());
        // 图片内容不写入日志
        assertFalse(log.toString("UTF-8").contains(FileServiceUtils.getImageBase64(image("idcard.txt").getPath())));
        assertEquals("张三", ((Map<?, ?>) idCard.getData()).get("name"));

        String bankCard = image("bankcard.txt").getPath();
        // The input array mixes forms: a map holding "url", a plain path, an empty string and an
        // empty map. getResultData is expected to give two beans, the second holding the card
        // number, and a single success notification.
        List<AlgoResultData> results = service.attachmentToDistinguishOcr(
            new Object[] {Collections.singletonMap("url", bankCard), bankCard, "", new HashMap<>()}, BILL, "OPM-BankCard");
        // The page id matters: asynchronous results are cached under the template plus "-" plus
        // this id.
        HostFormView view = new HostFormView("page-1", null);
        List<Object> cards = service.getResultData(results, "OPM-BankCard", view);

        assertEquals(2, cards.size());
        assertEquals("6222020200112233445", ((OcrBankCardResult) cards.get(1)).getCardNumber());
        assertEquals(Collections.singletonList("success: 银行卡内容识别成功。"), view.getNotifications());
    }

    @Test
    void asyncResultsAreTakenFromTheAppCacheOnce() throws InterruptedException {
        HostFormView view = new HostFormView("page-2", null);
        ClientCallBackEvent event = new ClientCallBackEvent("OPM-IdCardBack");
        // With nothing cached yet, the H5 path returns empty, asks the client for a callback named
        // after the template, and turns on the loading state.
        assertTrue(service.getOcrResult(event, view, "H5").isEmpty());
        assertEquals(Collections.singletonList("OPM-IdCardBack"), view.getClientCallBacks());
        assertTrue(view.isLoading());

        // Recognition runs asynchronously. Its result is polled for below and, once read, must be
        // gone from the "hom:ocr" cache.
        service.algoResultData(new Object[] {image("idcard.txt").getPath()}, BILL, "OPM-IdCardBack", view);
        List<Object> results = Collections.emptyList();
        // Up to 200 polls 50 ms apart, about 10 seconds, stopping at the first non-empty read.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(50);
            results = service.getOcrResult(event, view, "H5");
        }
        assertEquals("110108199005010011", ((OcrIdCardResult) results.get(0)).getIdNumber());
        assertFalse(view.isLoading());
        assertNull(HRAppCache.get("hom:ocr").get("OPM-IdCardBack-page-2", List.class));
        assertEquals("success: 人像面内容识别成功。", view.getNotifications().get(0));

        // A PC view on another page also gets nothing back and still gets one client callback, but
        // no loading state.
        HostFormView pcView = new HostFormView("page-3", null);
        assertTrue(service.getOcrResult(event, pcView, "PC").isEmpty());
        assertFalse(pcView.isLoading());
        assertEquals(1, pcView.getClientCallBacks().size());
    }

    @Test
    void eachTemplateMapsToItsDocument() {
        AlgoResultData data = new AlgoResultData("t", 0, "");
        // One map holds keys for every template, so each mapping is checked against the same data.
        Map<String, Object> fields = new HashMap<>();
        fields.put("name", "李四");
        fields.put("cardNumber", "6222");
        fields.put("degree", "学士");
        fields.put("education", "本科");
        fields.put("company", "某公司");
        data.setData(fields);

        assertEquals("李四", ((OcrIdCardResult) service.getResultData("OPM-IDCardFront", data)).getName());
        assertEquals("李四", ((OcrIdCardResult) service.getResultData("OPM-IdCardBack", data)).getName());
        assertEquals("6222", ((OcrBankCardResult) service.getResultData("OPM-BankCard", data)).getCardNumber());
        assertEquals("学士", ((CertificateOfDegreeResult) service.getResultData("OPM-CertificateOfDegree", data)).getDegree());
        assertEquals("本科", ((DiplomaResult) service.getResultData("OPM-Diploma", data)).getEducation());
        assertEquals("某公司",
            ((CertificateOfResignationResult) service.getResultData("OPM-CertificateOfResignation", data)).getCompany());
        // An unknown template, a null template and a result with no data map all give null.
        assertNull(service.getResultData("OPM-Passport", data));
        assertNull(service.getResultData(null, data));
        assertNull(service.getResultData("OPM-BankCard", new AlgoResultData("t", 0, "")));
    }

    @Test
    void failuresAreJoinedIntoOneErrorNotification() throws IOException {
        // An empty file encodes to "", and the service is expected to answer it with error code
        // 40000.
        File empty = Files.createTempFile("empty", ".png").toFile();
        empty.deleteOnExit();
        AlgoResultData emptyImage = service.attachmentToDistinguishOcr(new Object[] {empty.getPath()}, BILL, "OPM-Diploma").get(0);
        assertEquals(40000, emptyImage.getErrorCode());

        // A file that does not exist gives the same 40000 code, with the call-failure description
        // and the request's trace id.
        AlgoResultData unreadable = service.distinguishOcrImage(BILL, "OPM-Diploma",
            new File(image("idcard.txt").getParentFile(), "missing.png").getPath());
        assertEquals(40000, unreadable.getErrorCode());
        assertEquals("OCR调用异常。", unreadable.getDescription());
        assertEquals("trace-ocr", unreadable.getTraceId());

        AlgoResultData blurred = service.distinguishOcrImage(BILL, "OPM-Diploma", image("blurred.txt").getPath());
        AlgoResultData good = service.distinguishOcrImage(BILL, "OPM-Diploma", image("idcard.txt").getPath());
        HostFormView view = new HostFormView("page-4", null);
        // Only the good result becomes a bean. The texts for the blurred image and for the failed
        // call are appended with no separator into one error notification.
        List<Object> results = service.getResultData(Arrays.asList(good, blurred, unreadable), "OPM-Diploma", view);

        assertEquals(1, results.size());
        assertEquals("张三", ((DiplomaResult) results.get(0)).getName());
        assertEquals(Collections.singletonList("error: 学历证图片无法识别。OCR调用异常。"), view.getNotifications());
    }

    @Test
    void enablementIsRefusedByTheLicenceAndRememberedPerPage() {
        // The test data holds no licence, so every enablement check is false. This includes
        // OnbrdOcrServiceImpl, which accepts a null dataEntity.
        assertFalse(service.isHasLicense());
        assertFalse(service.isHasLicenseNew("OPM-BankCard"));
        assertFalse(service.isEnableOcr());
        assertFalse(service.isEnableOcrNew("OPM-BankCard"));
        assertFalse(service.isCollectEnableOcr());
        assertFalse(service.isCollectEnableOcr(100L));
        assertFalse(new OnbrdOcrServiceImpl().isCollectEnableOcr(null));
        assertFalse(new OnbrdOcrServiceImpl().isCollectEnableOcrByOrgId(null, 100L));

        // Four views on distinct pages: each form of the check must store "0" under "enableOcr" on
        // its own view.
        HostFormView[] views = new HostFormView[4];
        for (int i = 0; i < views.length; i++) {
            views[i] = new HostFormView("page-" + (10 + i), null);
        }
        assertFalse(service.isEnableOcr(views[0]));
        assertFalse(service.isEnableOcr(views[1], 100L));
        assertFalse(service.isEnableOcrNew(views[2], "OPM-BankCard"));
        assertFalse(service.isEnableOcrNew(views[3], 100L, "OPM-BankCard"));
        for (HostFormView view : views) {
            assertEquals("0", view.get("enableOcr"));
        }
    }

    /**
     * Resolves a file under /ocr/ in the test classpath resources.
     */
    private static File image(String name) {
        return new File(HomToCvpAppServiceImplTest.class.getResource("/ocr/" + name).getPath());
    }
}
