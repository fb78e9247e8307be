package unnamed;

import com.alibaba.fastjson.JSON;
import com.googlecode.protobuf.format.JsonFormat;
import com.xiang.yun.component.beans.pb.AdConfigProto;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/** Turns a position config from the server's protobuf answer into the SDK's bean; its fields carry the bean's names. */
public final class PositionConfigConverter {
    private PositionConfigConverter() {
    }

    public static PositionConfigBean convert(AdConfigProto.AdConfigResp resp) {
        if (resp == null) {
            return null;
        }
        return JSON.parseObject(new JsonFormat().printToString(resp), PositionConfigBean.class);
    }
}
