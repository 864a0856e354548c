package com.cn21.flow800.base;

public class BaseEvent {
}
