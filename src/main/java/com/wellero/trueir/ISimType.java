/*
 * Lists the SIM type strings as constants, where each value is the lowercase form of its
 * constant's name.
 */
package com.wellero.trueir;

public interface ISimType {
    public static final String
            TMV_H_PRE = "tmv_h_pre",
            TMV_H_POST = "tmv_h_post",
            TMV_H_2100_PRE = "tmv_h_2100_pre",
            TMV_H_2100_POST = "tmv_h_2100_post",
            TMV_H_NEW_IR_READY_SIM_PRE = "tmv_h_new_ir_ready_sim_pre",
            TMV_H_2100_NEW_IR_READY_SIM_PRE = "tmv_h_2100_new_ir_ready_sim_pre";
}
