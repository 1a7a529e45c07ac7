package com.fenmevio.pps.model.qultity;

import java.io.Serializable;

/**
 * 检查类型.
 */
public class CheckTypeModel implements Serializable {
}
