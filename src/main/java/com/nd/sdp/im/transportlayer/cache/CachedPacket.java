package com.nd.sdp.im.transportlayer.cache;

/**
 * A send packet kept in the database so that it is sent again after the process restarts:
 * the packet serialized by gson, its seq and its type (0 burn after read, 1 mark read, 2 mark
 * delivered).
 */
public class CachedPacket {

    private Long id;
    private String packetContent;
    private int packetSeq;
    private int packetType;

    public CachedPacket() {
    }

    public CachedPacket(Long id) {
        this.id = id;
    }

    public CachedPacket(Long id, String packetContent, int packetSeq, int packetType) {
        this.id = id;
        this.packetContent = packetContent;
        this.packetSeq = packetSeq;
        this.packetType = packetType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPacketContent() {
        return packetContent;
    }

    public void setPacketContent(String packetContent) {
        this.packetContent = packetContent;
    }

    public int getPacketSeq() {
        return packetSeq;
    }

    public void setPacketSeq(int packetSeq) {
        this.packetSeq = packetSeq;
    }

    public int getPacketType() {
        return packetType;
    }

    public void setPacketType(int packetType) {
        this.packetType = packetType;
    }
}
