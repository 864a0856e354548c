package com.cyrovio.flowpay.dao;

public interface PuzzleStatusCallback {
    void onRefresh(String puzzleId, int puzzleStatus);
}
