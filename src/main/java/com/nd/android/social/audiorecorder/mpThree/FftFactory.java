package com.nd.android.social.audiorecorder.mpThree;

/**
 * 把一段 16 位小端 PCM 转为各频段的幅值（0~127），用于计算音量
 */
class FftFactory {

    /**
     * 数据处理级别；Original 为直接取幅值
     */
    enum Level {
        Original
    }

    private static final int FFT_SIZE = 256;

    private final Level level;

    FftFactory(Level level) {
        this.level = level;
    }

    /**
     * @return FFT_SIZE / 2 个频段的幅值；数据不足一帧时返回 null
     */
    byte[] makeFftData(byte[] pcmData) {
        if (pcmData == null || pcmData.length < FFT_SIZE * 2) {
            return null;
        }
        double[] samples = new double[FFT_SIZE];
        for (int i = 0; i < FFT_SIZE; i++) {
            short s = (short) ((pcmData[i * 2] & 0xff) | (pcmData[i * 2 + 1] << 8));
            samples[i] = s / 32768.0;
        }
        byte[] result = new byte[FFT_SIZE / 2];
        for (int k = 0; k < FFT_SIZE / 2; k++) {
            double re = 0;
            double im = 0;
            for (int n = 0; n < FFT_SIZE; n++) {
                double angle = 2 * Math.PI * k * n / FFT_SIZE;
                re += samples[n] * Math.cos(angle);
                im -= samples[n] * Math.sin(angle);
            }
            double magnitude = Math.sqrt(re * re + im * im) / FFT_SIZE * 2;
            result[k] = (byte) Math.min(127, (int) (magnitude * 127 * 8));
        }
        return result;
    }
}
