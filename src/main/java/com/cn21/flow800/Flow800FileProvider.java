package com.cn21.flow800;

import android.support.v4.content.FileProvider;

public class Flow800FileProvider extends FileProvider {
}
