package com.dallevex.mtp.data.transporter;

import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.hyns.NSTransporter;

/**
 * Answer of one transporter request: exactly one method is called, on any thread.
 */
public interface TransportRequestListener<Rsp> {

    void onResponse(Rsp response, NSTransporter transporter);

    void onError(DataException e, NSTransporter transporter);
}
