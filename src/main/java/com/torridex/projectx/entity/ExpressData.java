/*
 * Tracking result: success text, reason, logistic and shipper codes, state, and trace entries.
 */
package com.torridex.projectx.entity;

import java.util.List;

public class ExpressData {

    public String success;
    public String reason;
    public String logisticCode;
    public String shipperCode;
    public String state;
    public List<ExpressList> traces;

}
