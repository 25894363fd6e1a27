/*
 * Stand-in for the host platform: a form view (host.HostFormView is the stand-in's form).
 */
package kd.bos.form;

import kd.bos.dataentity.entity.ILocaleString;
import kd.bos.entity.datamodel.IDataModel;

/**
 * Has fewer methods than the host's IFormView, which also offers updateView.
 */
public interface IFormView {

    IDataModel getModel();

    IPageCache getPageCache();

    String getPageId();

    String getEntityId();

    void setEnable(Boolean enable, String... keys);

    void setVisible(Boolean visible, String... keys);

    void showErrorNotification(String message);

    void showSuccessNotification(String message);

    void addClientCallBack(String name, int milliseconds);

    void showLoading(ILocaleString message, int delay, boolean canCancel);

    void hideLoading();
}
