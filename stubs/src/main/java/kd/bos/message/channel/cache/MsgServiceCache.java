/*
 * Stand-in for the host platform: the cache of message channels. It answers a channel by number
 * from the host's msg_channel rows in the store, or null when there is none.
 */
package kd.bos.message.channel.cache;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.message.channel.model.MsgChannelInfo;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class MsgServiceCache {

    public static MsgChannelInfo getMsgChannel(String number) {
        DynamicObject channel = new HRBaseServiceHelper("msg_channel").queryOne("number,category",
            new QFilter[] {new QFilter("number", "=", number)});
        return channel == null ? null : new MsgChannelInfo(number, channel.getString("category"));
    }
}
