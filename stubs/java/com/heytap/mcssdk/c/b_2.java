package com.heytap.mcssdk.c;

import com.heytap.mcssdk.d.f_2;

import java.util.List;

/**
 * Stand-in for the OPPO/HeyTap push callback (mcssdk, the SDK can't be had), under the obfuscated
 * names the app implements: d(code, token) is the register result.
 */
public interface b_2 {
    void d(int resultCode, String result);

    void e(int resultCode, String result);

    void id(int code);

    void bV(int code, int status);

    void bW(int code, int status);

    void e(int code, List<f_2> list);

    void d(int code, List<f_2> list);

    void f(int code, List<f_2> list);

    void g(int code, List<f_2> list);

    void h(int code, List<f_2> list);

    void i(int code, List<f_2> list);

    void j(int code, List<f_2> list);

    void k(int code, List<f_2> list);

    void l(int code, List<f_2> list);
}
