package com.nd.sdp.networkmonitor.greendao;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Running sum of the per-phase timings. Every counter starts at 0.
 */
public class CostTotal {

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

  /**
   * Plain int addition with no bound, so a very large sum wraps around to negative.
   */
  public void addDns(int time) {
    this.dns += time;
  }

  public void addTssl(int time) {
    this.tssl += time;
  }

  public void addFirst(int time) {
    this.first += time;
  }

  public void addEnd(int time) {
    this.end += time;
  }

  /**
   * Adds to client_block; there is no addClient_block.
   */
  public void addBlock(int time) {
    client_block += time;
  }

  /**
   * Same rule as CostDetail.isEmpty: empty when no counter is above zero.
   */
  public boolean isEmpty(){
    return client_block <= 0 && dns <= 0 && end <= 0 && first <= 0 && tssl <= 0;

  }

}
