// Stand-in for the AliVC live pusher SDK (com.alivc.live.pusher, not served by Maven Central).
package com.alivc.live.pusher;

public enum AlivcAudioSampleRateEnum {
    AUDIO_SAMPLE_RATE_44100
}
