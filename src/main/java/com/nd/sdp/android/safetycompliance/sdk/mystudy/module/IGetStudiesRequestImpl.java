package com.nd.sdp.android.safetycompliance.sdk.mystudy.module;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A plain holder. Setters keep the lists passed in, not copies, so later changes to those lists
 * show up here and in hashCode.
 */
public class IGetStudiesRequestImpl implements IGetStudiesRequest, Serializable {

    /**
     * 学习用户id.
     */
    private long userId;

    /**
     * 学习状态.
     */
    private List<Integer> status;

    /**
     * 学习条目类型.
     */
    private List<String> unitBusinessType;

    /**
     * 每页显示的条数.
     */
    private int size;

    /**
     * 页码
     */
    private int page;

    // Getters and Setters

    /**
     * Gets user id.
     *
     * @return the user id
     */
    @Override
    public long getUserId() {
        return userId;
    }

    /**
     * Sets user id.
     *
     * @param userId the user id
     */
    @Override
    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Gets status.
     *
     * @return the status
     */
    @Override
    public List<Integer> getStatus() {
        return status;
    }

    /**
     * Sets status.
     *
     * @param status the status
     */
    @Override
    public void setStatus(List<Integer> status) {
        this.status = status;
    }

    /**
     * Gets unit business type.
     *
     * @return the unit business type
     */
    @Override
    public List<String> getUnitBusinessType() {
        return unitBusinessType;
    }

    /**
     * Sets unit business type.
     *
     * @param unitBusinessType the unit business type
     */
    @Override
    public void setUnitBusinessType(List<String> unitBusinessType) {
        this.unitBusinessType = unitBusinessType;
    }

    /**
     * Gets size.
     *
     * @return the size
     */
    @Override
    public int getSize() {
        return size;
    }

    /**
     * Sets size.
     *
     * @param size the size
     */
    @Override
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Gets page.
     *
     * @return the page
     */
    @Override
    public int getPage() {
        return page;
    }

    /**
     * Sets page.
     *
     * @param page the page
     */
    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IGetStudiesRequestImpl that = (IGetStudiesRequestImpl) o;
        // The primitives are boxed for comparison, so equal numbers compare equal. The lists
        // compare element by element in order, and two null lists are equal.
        return Objects.equals(userId, that.userId)
                && Objects.equals(status, that.status)
                && Objects.equals(unitBusinessType, that.unitBusinessType)
                && Objects.equals(size, that.size)
                && Objects.equals(page, that.page);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals; keep the two in step when adding a field.
        return Objects.hash(userId, status, unitBusinessType, size, page);
    }

    @Override
    public String toString() {
        // Numbers are printed in quotes like strings, e.g. userId='42'. The gateway writes this
        // text to the log.
        return "IGetStudiesRequestImpl{" +
                "userId='" + userId + '\'' +
                ", status='" + status + '\'' +
                ", unitBusinessType='" + unitBusinessType + '\'' +
                ", size='" + size + '\'' +
                ", page='" + page + '\'' +
                '}';
    }
}
