package com.galtanor.util;

/**
 * The comments name each constant's UI control; renaming or reordering changes name() and
 * ordinal().
 */
public enum ComponentType {
    COMBOBOX, // 下拉框
    DROPDOWNTREE, // 下拉树
    DATETIMEPICK, // 日期时间控件
    REPORTDATEPICK, // 特殊处理的日期 “今天” ”今年“等选项
    FREQDATEPICK, // 选择一个日期粒度
    TEXTINPUT, // 文本输入
    OLAPMEMBERPARAM,// OLAP维度成员判断条件参数值复合对话框
    OLAPMEMBERDIALOG,// OLAP维度成员对话框
    LISTDIALOG, // 列表对话框
    TREEDIALOG // 树对话框
}
