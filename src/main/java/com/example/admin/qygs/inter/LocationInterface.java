/*
 * LocationUtil's callback: getCity gets locality and admin area; getReject means no address was
 * found.
 */
package com.example.admin.qygs.inter;

public interface LocationInterface {
    void getCity(String city, String locationProvince);

    void getReject();
}
