/*
 * Holds one set of Dolby audio output settings, starting from fixed defaults, and exposes each
 * setting both as a public field and through a getter and setter pair. Nested enums give every
 * endpoint, input mode and program choice an integer code. Setters store exactly what they are
 * given, so the integer settings such as dialogue enhancement level and mixing balance pass
 * through with no range check.
 */
package com.telvinex.OSMPPlayer;

public class VOOSMPAudioDolbyFeatures {
    /**
     * Headphone output is the default endpoint, so a new instance targets headphones until
     * setEndPoint is called.
     */
    public VOOSMPDolbyEndPoint endPoint = VOOSMPDolbyEndPoint.STEREO_HEADPHONE;// default
    public boolean postprocessing = true;
    public int dialogueEnhancementLevel = 0;
    public boolean dualDecodingAndMixing = false;
    public int mixingBalance = 0;
    public VOOSMPDolbyInputMode inputMode = VOOSMPDolbyInputMode.SINGLE;
    public VOOSMPDolbyProgram program = VOOSMPDolbyProgram.PROGRAM_DISABLE;
    public boolean enableJOC = false;

    public VOOSMPDolbyEndPoint getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(VOOSMPDolbyEndPoint endPoint) {
        this.endPoint = endPoint;
    }

    /**
     * Reads the same postprocessing field that setPostprocessing writes, despite the spelling of
     * its name.
     */
    public boolean isPostprocesing() {
        return postprocessing;
    }

    public void setPostprocessing(boolean postprocessing) {
        this.postprocessing = postprocessing;
    }

    public int getDialogueEnhancementLevel() {
        return dialogueEnhancementLevel;
    }

    public void setDialogueEnhancementLevel(int dialogueEnhancementLevel) {
        this.dialogueEnhancementLevel = dialogueEnhancementLevel;
    }

    public boolean isDualDecodingAndMixing() {
        return dualDecodingAndMixing;
    }

    public void setDualDecodingAndMixing(boolean dualDecodingAndMixing) {
        this.dualDecodingAndMixing = dualDecodingAndMixing;
    }

    public int getMixingBalance() {
        return mixingBalance;
    }

    public void setMixingBalance(int mixingBalance) {
        this.mixingBalance = mixingBalance;
    }

    public VOOSMPDolbyInputMode getInputMode() {
        return inputMode;
    }

    public void setInputMode(VOOSMPDolbyInputMode inputMode) {
        this.inputMode = inputMode;
    }

    public VOOSMPDolbyProgram getProgram() {
        return program;
    }

    public void setProgram(VOOSMPDolbyProgram program) {
        this.program = program;
    }

    public boolean getEnableJOC() {
        return enableJOC;
    }

    public void setEnableJOC(boolean enableJOC) {
        this.enableJOC = enableJOC;
    }

    /**
     * Endpoint codes start at 1, so getValue differs from ordinal(): STEREO_SPEAKER has ordinal 0
     * but value 1.
     */
    public enum VOOSMPDolbyEndPoint {
        /**
         * 2ch VOOSMPDolby endpoint select
         */
        STEREO_SPEAKER(1),
        STEREO_HEADPHONE(2);

        private int value = 0;
        private static final VOOSMPDolbyEndPoint[] values = values();

        VOOSMPDolbyEndPoint(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Both input mode codes match their ordinals, so SINGLE is 0 and DUAL is 1; the comma before
     * the semicolon is legal Java.
     */
    public enum VOOSMPDolbyInputMode {
        /**
         * Input Mode
         */
        SINGLE(0),
        DUAL(1),;

        private int value = 0;

        VOOSMPDolbyInputMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * PROGRAM_DISABLE is declared last with code 0, so its ordinal of 3 does not match its value.
     */
    public enum VOOSMPDolbyProgram {
        /**
         * VOOSMPDolby program selector
         */
        PROGRAM_1(1),
        PROGRAM_2(2),
        PROGRAM_3(3),
        PROGRAM_DISABLE(0);

        private int value = 0;
        private static final VOOSMPDolbyProgram[] values = values();

        VOOSMPDolbyProgram(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Overloads the compiler-provided valueOf(String) with a linear search over the cached
         * array, matching on integer code. Any code with no match, for example 7 or -1, yields
         * PROGRAM_DISABLE instead of throwing.
         */
        public static VOOSMPDolbyProgram valueOf(int value) {
            for (int i = 0; i < values.length; i++) {
                if (values[i].getValue() == value) {
                    return values[i];
                }
            }

            return VOOSMPDolbyProgram.PROGRAM_DISABLE;
        }
    }

}
