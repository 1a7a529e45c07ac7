package com.fenmevio.pps.model.qultity;

import java.io.Serializable;

/**
 * 检查项.
 */
public class CheckItemModel implements Serializable {
}
