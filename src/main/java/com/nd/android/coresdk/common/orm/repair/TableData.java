package com.nd.android.coresdk.common.orm.repair;

/**
 * The rows of a table read from a broken database: row by row, column values in order.
 */
class TableData {
    int row;
    int column;
    Object[] data;
}
