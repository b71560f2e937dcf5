/*
 * An immutable record of one match, built in a single constructor call. All six values are
 * strings, including the scores, so a numeric comparison needs parsing first.
 */
package com.mirivan.jiayoulanqiu.beans;

/**
 * One match: the two teams, their scores, the result and the state.
 */
public class ScoreBean {
    private String match1;
    private String match2;
    private String match1Num;
    private String match2Num;
    private String matchResult;
    private String matchState;

    /**
     * Argument order matters. All six parameters are strings, so swapping two of them still
     * compiles and fills the wrong getters.
     */
    public ScoreBean(String match1, String match2, String match1Num, String match2Num, String matchResult, String matchState) {
        this.match1 = match1;
        this.match2 = match2;
        this.match1Num = match1Num;
        this.match2Num = match2Num;
        this.matchResult = matchResult;
        this.matchState = matchState;
    }

    public String getMatch1() {
        return match1;
    }

    public String getMatch2() {
        return match2;
    }

    public String getMatch1Num() {
        return match1Num;
    }

    public String getMatch2Num() {
        return match2Num;
    }

    public String getMatchResult() {
        return matchResult;
    }

    public String getMatchState() {
        return matchState;
    }
}
