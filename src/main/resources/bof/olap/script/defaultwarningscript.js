// Warning script of an analysis report. isApplyTo(currentColumnIndex, currentRowIndex, currentCell)
// tells whether a cell falls under the warning, and getStyleNo(...) gives the style number for its
// value, 0 for none. Both are generated below.
