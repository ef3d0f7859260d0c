/*
 * Holds one delivery address: consignee, phone, province, city and county numbers and names, area
 * name, detail address, default flag, postal code and card display fields, plus isEdit. It is
 * Serializable, and it is annotated for PGUtils parcelling through its $$Parcelable subclass.
 * Ordering and identity use different fields: compareTo orders by defaultFlag text, while equals
 * and hashCode use id alone.
 */
package com.torridex.projectx.entity;

import com.baoyz.pg.Parcelable;

import java.io.Serializable;

@Parcelable
public class DeliveryAddressEntity implements Serializable, Comparable<DeliveryAddressEntity>{

    public String id;
    public String memberNo;
    public String consigneeName;
    public String consigneePhone;
    public String provinceNo;
    public String provinceName;
    public String cityNo;
    public String cityName;
    public String areaName;
    public String countyNo;
    public String countyName;
    public String detailAddress;
    /**
     * Compared as text by compareTo, so both sides must be non-null when sorting.
     */
    public String defaultFlag;
    public String postalCode;
    public String bussinessCard;
    public String businessState;
    public String showIdCard;
    public String showBusinessCard;

    /**
     * The only field that toString leaves out.
     */
    public boolean isEdit;

    public void setId(String id){
        this.id = id;
    }

    public void setMemberNo(String memberNo){
        this.memberNo = memberNo;
    }

    public void setConsigneeName(String consigneeName){
        this.consigneeName = consigneeName;
    }

    public void setConsigneePhone(String consigneePhone){
        this.consigneePhone = consigneePhone;
    }

    public void setProvinceNo(String provinceNo){
        this.provinceNo = provinceNo;
    }

    public void setProvinceName(String provinceName){
        this.provinceName = provinceName;
    }

    public void setCityNo(String cityNo){
        this.cityNo = cityNo;
    }

    public void setCityName(String cityName){
        this.cityName = cityName;
    }

    public void setCountyNo(String countyNo){
        this.countyNo = countyNo;
    }

    public void setCountyName(String countyName){
        this.countyName = countyName;
    }

    public void setDetailAddress(String detailAddress){
        this.detailAddress = detailAddress;
    }

    public void setDefaultFlag(String defaultFlag){
        this.defaultFlag = defaultFlag;
    }

    public void setPostalCode(String postalCode){
        this.postalCode = postalCode;
    }

    public String getId() {
        return id;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getProvinceNo() {
        return provinceNo;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityNo() {
        return cityNo;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyNo() {
        return countyNo;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getDefaultFlag() {
        return defaultFlag;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName(){
        return areaName;
    }

    @Override
    public String toString() {
        return "DeliveryAddressEntity{" +
                "id='" + id + '\'' +
                ", memberNo='" + memberNo + '\'' +
                ", consigneeName='" + consigneeName + '\'' +
                ", consigneePhone='" + consigneePhone + '\'' +
                ", provinceNo='" + provinceNo + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", cityNo='" + cityNo + '\'' +
                ", cityName='" + cityName + '\'' +
                ", areaName='" + areaName + '\'' +
                ", countyNo='" + countyNo + '\'' +
                ", countyName='" + countyName + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", defaultFlag='" + defaultFlag + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", bussinessCard='" + bussinessCard + '\'' +
                ", businessState='" + businessState + '\'' +
                ", showIdCard='" + showIdCard + '\'' +
                ", showBusinessCard='" + showBusinessCard + '\'' +
                '}';
    }

    /**
     * Compares defaultFlag lexically. For flags "0" and "1", "0".compareTo("1") is -1, so "0"
     * sorts first under Collections.sort.
     */
    @Override
    public int compareTo(DeliveryAddressEntity another) {
        return defaultFlag.compareTo(another.getDefaultFlag());
    }

    /**
     * Any DeliveryAddressEntity, including the parcel subclass, with the same id is equal, even if
     * its other fields differ. The receiver's id must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof DeliveryAddressEntity) {
            DeliveryAddressEntity deliveryAddressEntity = (DeliveryAddressEntity) o;
            return id.equals(deliveryAddressEntity.getId());
        }
        return false;
    }

    /**
     * Hashes id alone to stay consistent with equals. A null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
