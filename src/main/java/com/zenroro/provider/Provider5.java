package com.zenroro.provider;

import provider.BaseProvider;

public class Provider5 extends BaseProvider {
}
