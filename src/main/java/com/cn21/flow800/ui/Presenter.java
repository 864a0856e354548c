package com.cn21.flow800.ui;

public interface Presenter {
    void detach();
}
