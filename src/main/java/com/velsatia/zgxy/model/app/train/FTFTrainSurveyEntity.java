package com.velsatia.zgxy.model.app.train;

/**
 * The survey of a face-to-face class: the same fields as TrainSurveyEntity.
 */
public class FTFTrainSurveyEntity extends TrainSurveyEntity {
}
