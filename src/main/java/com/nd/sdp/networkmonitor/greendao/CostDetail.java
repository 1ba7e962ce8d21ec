package com.nd.sdp.networkmonitor.greendao;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Timing entry for a single URL. Jackson's JSON names match the field names, so renaming a field
 * does not change the JSON key.
 */
public class CostDetail {

  @JsonProperty("url")
  private String url;

  /**
   * The Client_block.
   */
  @JsonProperty("client_block")
  private int client_block = 0;

  @JsonProperty("dns")
  private int dns = 0;

  @JsonProperty("tssl")
  private int tssl = 0;

  @JsonProperty("first")
  private int first = 0;

  @JsonProperty("end")
  private int end = 0;

  /**
   * Gets client _block *.
   *
   * @return the client _block
   */
  @SuppressWarnings("unused")
  public int getClient_block() {
    return client_block;
  }

  /**
   * Sets client _block *.
   *
   * @param client_block the client _block
   */
  @SuppressWarnings("unused")
  public void setClient_block(int client_block) {
    this.client_block = client_block;
  }

  /**
   * Gets dns *.
   *
   * @return the dns
   */
  @SuppressWarnings("unused")
  public int getDns() {
    return dns;
  }

  /**
   * Sets dns *.
   *
   * @param dns the dns
   */
  @SuppressWarnings("unused")
  public void setDns(int dns) {
    this.dns = dns;
  }

  /**
   * Gets tssl *.
   *
   * @return the tssl
   */
  @SuppressWarnings("unused")
  public int getTssl() {
    return tssl;
  }

  /**
   * Sets tssl *.
   *
   * @param tssl the tssl
   */
  @SuppressWarnings("unused")
  public void setTssl(int tssl) {
    this.tssl = tssl;
  }

  public int getFirst() {
    return first;
  }

  public void setFirst(int first) {
    this.first = first;
  }

  public int getEnd() {
    return end;
  }

  public void setEnd(int end) {
    this.end = end;
  }

  @SuppressWarnings("unused")
  public String getUrl() {
    return url;
  }

  @SuppressWarnings("unused")
  public void setUrl(String url) {
    this.url = url;
  }

  /**
   * True only when all five timings are zero or negative. A single positive value makes the entry
   * non-empty.
   */
  public boolean isEmpty() {
    return client_block <= 0 && dns <= 0 && end <= 0 && first <= 0 && tssl <= 0;

  }
}
