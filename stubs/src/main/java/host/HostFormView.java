/*
 * Stand-in for the host platform: the form a run or test works on. It holds a page id, an entity
 * id, a page cache, a data model over one DynamicObject, the visible and enabled state per key, the
 * notifications shown, the loading state and the client callbacks asked for, so a run can read
 * what the form would show.
 */
package host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.ILocaleString;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;

public class HostFormView implements IFormView, IDataModel, IPageCache {

    private final String pageId;
    private final DynamicObject dataEntity;
    private final Map<String, String> cache = new HashMap<>();
    private final Map<String, Boolean> visible = new HashMap<>();
    private final Map<String, Boolean> enabled = new HashMap<>();
    private final List<String> notifications = new ArrayList<>();
    private final List<String> clientCallBacks = new ArrayList<>();
    private boolean loading;

    public HostFormView(String pageId, DynamicObject dataEntity) {
        this.pageId = pageId;
        this.dataEntity = dataEntity;
    }

    @Override
    public IDataModel getModel() {
        return this;
    }

    @Override
    public IPageCache getPageCache() {
        return this;
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    @Override
    public String getEntityId() {
        return dataEntity == null ? null : dataEntity.getDataEntityType().getName();
    }

    @Override
    public DynamicObject getDataEntity() {
        return dataEntity;
    }

    @Override
    public void setValue(String key, Object value) {
        dataEntity.set(key, value);
    }

    @Override
    public String get(String key) {
        return cache.get(key);
    }

    @Override
    public void put(String key, String value) {
        cache.put(key, value);
    }

    @Override
    public void remove(String key) {
        cache.remove(key);
    }

    @Override
    public void setEnable(Boolean enable, String... keys) {
        for (String key : keys) {
            enabled.put(key, enable);
        }
    }

    @Override
    public void setVisible(Boolean show, String... keys) {
        for (String key : keys) {
            visible.put(key, show);
        }
    }

    /** Null when the form never set it. */
    public Boolean isVisible(String key) {
        return visible.get(key);
    }

    /** Null when the form never set it. */
    public Boolean isEnabled(String key) {
        return enabled.get(key);
    }

    @Override
    public void showErrorNotification(String message) {
        notifications.add("error: " + message);
    }

    @Override
    public void showSuccessNotification(String message) {
        notifications.add("success: " + message);
    }

    public List<String> getNotifications() {
        return notifications;
    }

    @Override
    public void addClientCallBack(String name, int milliseconds) {
        clientCallBacks.add(name);
    }

    public List<String> getClientCallBacks() {
        return clientCallBacks;
    }

    @Override
    public void showLoading(ILocaleString message, int delay, boolean canCancel) {
        loading = true;
    }

    @Override
    public void hideLoading() {
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }
}
