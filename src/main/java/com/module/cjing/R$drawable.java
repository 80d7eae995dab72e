package com.module.cjing;

public final class R$drawable {
}
